/*
 * Lists and saves execucao_servico rows, each one a service carried out under a contract. The two
 * static queries join the execution with servico_contrato, servico and centro_medico to build
 * display rows for one contract; the full list also joins medico, and the monthly list filters on
 * one year and month. enviarAoBD upserts the eight current fields, keyed by contract number,
 * beneficiary cpf, service code and execution number. Every call opens and closes its own BDacesso
 * connection, and getExecucoesservico calls Dependente.getNome once per row, which opens one more.
 */
package logic;

import db.BDacesso;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class Execucaoservico
{
	/**
	 * These first four fields form the key used by the lookup and by the update's WHERE clause.
	 */
	public String	numerocontrato;
	public String	cpfbeneficiario;
	public String	codigoservico;
	public String	numeroexecucao;
	public String	data;
	public String	cgccentromedico;
	public String	cpfmedico;
	public String	codigodependente;

	/** Serviços executados de um contrato, com o nome do dependente, centro médico e médico. */
	public static Vector getExecucoesservico(String cpf, String numero)
	{
		Vector					execucoesservico = new Vector();
		BDacesso				dbAcesso = new BDacesso();
		String					instrucaoSQL;
		instrucaoSQL = "SELECT ex.data AS data, s.descricao AS servico, ex.codigo_dependente AS dependente, " +
		"cm.nome AS centro, m.nome AS medico " +
		"FROM execucao_servico ex, medico m, centro_medico cm, servico_contrato sc, servico s " +
		"WHERE " +
		"sc.numero_contrato=? AND " +
		"sc.cpf_beneficiario=? AND " +
		"sc.codigo_servico=ex.codigo_servico AND " +
		"sc.numero_contrato=ex.numero_contrato AND " +
		"sc.cpf_beneficiario=ex.cpf_beneficiario AND " +
		"sc.codigo_servico=s.codigo AND " +
		"ex.cgc_centro_medico=cm.cgc AND " +
		"ex.cpf_medico=m.cpf " +
		"ORDER BY data";
		// numero is passed first because the first placeholder is sc.numero_contrato, and cpf
		// fills the second.
		Statement stmt = dbAcesso.executarInstrucaoSQL(instrucaoSQL, numero, cpf);
		try {
			ResultSet rs = stmt.getResultSet();
			do {
				Vector linha = new Vector();
				rs.next();
				linha.addElement(rs.getString("data"));
				linha.addElement(rs.getString("servico"));
				// The dependent code is turned into a name by a separate query for each row,
				// scoped to the same cpf. Executions without a matching dependent show "-".
				linha.addElement(Dependente.getNome(rs.getString("dependente"), cpf));
				linha.addElement(rs.getString("centro"));
				linha.addElement(rs.getString("medico"));
				execucoesservico.addElement(linha);
			} while(rs.isLast() == false);
		} catch (SQLException se) {
			// Reached on an empty result as well as on other SQL errors. The returned Vector then
			// holds only the rows read before the failure.
			System.out.println("* Sim serviçoes executados.");
		}
		dbAcesso.fecharConecao();

		return (execucoesservico);
	}

	/** Serviços executados de um contrato em um mês e ano, com o custo de cada um. */
	public static Vector getExecucoesservicoMensal(String cpf, String numero, String ano, String mes)
	{
		Vector					execucoesservico = new Vector();
		BDacesso				dbAcesso = new BDacesso();
		String					instrucaoSQL;
		instrucaoSQL = "SELECT ex.data AS data, s.valor as costo, s.descricao AS servico, cm.nome AS centro " +
		"FROM execucao_servico ex, centro_medico cm, servico_contrato sc, servico s " +
		"WHERE " +
		"sc.numero_contrato=? AND " +
		"sc.cpf_beneficiario=? AND " +
		"date_part('year',ex.data)=? AND " +
		"date_part('month',ex.data)=? AND " +
		"sc.codigo_servico=ex.codigo_servico AND " +
		"sc.numero_contrato=ex.numero_contrato AND " +
		"sc.cpf_beneficiario=ex.cpf_beneficiario AND " +
		"sc.codigo_servico=s.codigo AND " +
		"ex.cgc_centro_medico=cm.cgc " +
		"ORDER BY data";
		// ano and mes are compared with date_part of the execution date, so they must be the plain
		// numbers of the year and month, for example mes "3" for March.
		Statement stmt = dbAcesso.executarInstrucaoSQL(instrucaoSQL, numero, cpf, ano, mes);
		try {
			ResultSet rs = stmt.getResultSet();
			do {
				Vector linha = new Vector();
				rs.next();
				// Rows hold data, servico, costo and centro, an order that differs from the
				// SELECT, so callers must read columns by this position.
				linha.addElement(rs.getString("data"));
				linha.addElement(rs.getString("servico"));
				linha.addElement(rs.getString("costo"));
				linha.addElement(rs.getString("centro"));
				execucoesservico.addElement(linha);
			} while(rs.isLast() == false);
		} catch (SQLException se) {
			System.out.println("* Sim serviçoes executados.");
		}
		dbAcesso.fecharConecao();

		return (execucoesservico);
	}

	/**
	* Se numerocontrato, cpfbeneficiario, codigoservico e numeroexecucao já estiverem no banco (UPDATE)
	* Se não (INSERT)
	*/
	public void enviarAoBD()
	{
		BDacesso bdAcesso = new BDacesso();
		String instrucaoSQL;
		instrucaoSQL = "SELECT numero_contrato,cpf_beneficiario,codigo_servico,numero_execucao,data," +
		"cgc_centro_medico,cpf_medico,codigo_dependente" +
		" FROM execucao_servico" +
		" WHERE numero_contrato=?" +
		" AND cpf_beneficiario=?" +
		" AND codigo_servico=?" +
		" AND numero_execucao=?";
		Statement stmt = bdAcesso.executarInstrucaoSQL(instrucaoSQL, numerocontrato, cpfbeneficiario, codigoservico, numeroexecucao);
		try {
			ResultSet rs = stmt.getResultSet();
			rs.next();
			// Exactly one row with all four key values selects the update; none selects the
			// insert.
			if (rs.isLast()) {
				atualizarNoBD();
			} else {
				inserirNoBD();
			}
		} catch (SQLException se) {
			System.out.println("- Ocorreu um erro enviando os dados ao banco de dados.");
			se.printStackTrace();
		}
		bdAcesso.fecharConecao();
	}

	/** INSERT INTO execucao_servico(numero_contrato,cpf_beneficiario,codigo_servico,numero_execucao,data,
	* cgc_centro_medico,cpf_medico,codigo_dependente)
	* VALUES('numerocontrato',cpfbeneficiario,'codigoservico','numeroexecucao','data','cgccentromedico',
	* cpfmedico,'codigodependente')
	*/
	private void inserirNoBD()
	{
		BDacesso bdAcesso = new BDacesso();
		String instrucaoSQL;
		instrucaoSQL = "INSERT INTO execucao_servico (numero_contrato,cpf_beneficiario,codigo_servico,numero_execucao,data," +
		"cgc_centro_medico,cpf_medico,codigo_dependente)" +
		" VALUES(?,?,?,?,?,?,?,?)";
		// The eight values are passed in the column order of the INSERT.
		bdAcesso.executarInstrucaoSQL(instrucaoSQL, numerocontrato, cpfbeneficiario, codigoservico, numeroexecucao, data, cgccentromedico, cpfmedico, codigodependente);
		bdAcesso.fecharConecao();
	}

	/** UPDATE execucao_servico SET numero_contrato=numerocontrato,cpf_beneficiario=cpfbeneficiario,
	* codigo_servico=codigoservico,numero_execucao=numeroexecucao,data=data,cgc_centro_medico=cgccentromedico,
	* cpf_medico=cpfmedico,codigo_dependente=codigodependente
	* WHERE numero_contrato=numerocontrato AND cpf_beneficiario=cpfbeneficiario
	* AND codigo_servico=codigoservico AND numero_execucao=numeroexecucao
	*/
	private void atualizarNoBD()
	{
		BDacesso bdAcesso = new BDacesso();
		String instrucaoSQL;
		instrucaoSQL = "UPDATE execucao_servico SET "
		+ "numero_contrato=?," + "cpf_beneficiario=?,"
		+ "codigo_servico=?," + "numero_execucao=?,"
		+ "data=?," + "cgc_centro_medico=?," + "cpf_medico=?,"
		+ "codigo_dependente=? " + "WHERE "
		+ "numero_contrato=? AND cpf_beneficiario=? AND codigo_servico=? AND numero_execucao=?";
		// Twelve arguments are passed: the eight fields for SET, then the four key fields for
		// WHERE. The key columns are set to the values they are matched on, so only data,
		// cgc_centro_medico, cpf_medico and codigo_dependente can change.
		bdAcesso.executarInstrucaoSQL(instrucaoSQL, numerocontrato, cpfbeneficiario, codigoservico, numeroexecucao,
		data, cgccentromedico, cpfmedico, codigodependente, numerocontrato, cpfbeneficiario, codigoservico, numeroexecucao);
		bdAcesso.fecharConecao();
	}
}
