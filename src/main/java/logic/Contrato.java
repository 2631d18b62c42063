/*
 * Reads and writes the contrato table and builds spending reports by joining contracts, services,
 * contract-service links and service executions. getContratos lists one beneficiary's contracts
 * with a validity flag. getClassificacaoMensal totals one contract's spending per year and month,
 * and getClassificacao splits all contracts by whether their spending exceeds three monthly fees.
 * Each static query returns a Vector of positional String Vectors and opens and closes its own
 * BDacesso connection. enviarAoBD upserts the current fields, keyed by numero together with
 * cpfbeneficiario.
 */
package logic;

import db.BDacesso;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Vector;

public class Contrato
{
	public String	numero;
	public String	cpfbeneficiario;
	public String	datavalidade;
	public String valormensalidade;

	/** SELECT numero,data_validade,valor_mensalidade FROM contrato WHERE cpf_beneficiario=cpf ORDER BY numero */
	public static Vector getContratos(String cpf)
	{
		Vector					contratos = new Vector();
		BDacesso				dbAcesso = new BDacesso();
		String					instrucaoSQL;
		instrucaoSQL = "SELECT numero,data_validade,valor_mensalidade" +
		" FROM contrato" +
		" WHERE cpf_beneficiario=?" +
		" ORDER BY numero";
		Statement stmt = dbAcesso.executarInstrucaoSQL(instrucaoSQL, cpf);
		try {
			ResultSet rs = stmt.getResultSet();
			// Created once before the loop, so every row is compared against the same moment.
			Date data = new Date();
			do {
				Vector linha = new Vector();
				rs.next();
				linha.addElement(rs.getString("numero"));
				linha.addElement(rs.getString("data_validade"));
				linha.addElement(rs.getString("valor_mensalidade"));
				// The fourth column is "Sim" while the current time is earlier than the validity
				// date. A contract valid until tomorrow gives "Sim", while one dated today gives
				// "Não", because getDate yields midnight and the current time has already passed
				// it.
				linha.addElement((data.before(rs.getDate("data_validade")))?"Sim":"Não");
				contratos.addElement(linha);
			} while(rs.isLast() == false);
		} catch (SQLException se) {
			// When the beneficiary has no contracts, the first getString throws and this branch
			// prints the note and returns the empty Vector. Any other SQLException takes the same
			// path, without a stack trace.
			System.out.println("* Sem contratos!.");
		}
		dbAcesso.fecharConecao();

		return (contratos);
	}

	/** Total gasto por ano e mês nos serviços executados de um contrato */
	public static Vector getClassificacaoMensal(String cpf, String numero)
	{
		Vector					contratos = new Vector();
		BDacesso				dbAcesso = new BDacesso();
		String					instrucaoSQL;
		// The first placeholder binds c.numero and the second binds b.cpf, so the call below
		// passes numero before cpf even though the method takes cpf first. Only executions linked
		// to this contract through servico_contrato are counted, and each result row sums the
		// service prices of executions in one year and month, ordered by year then month.
		instrucaoSQL = "SELECT date_part('year',ex.data) AS ano, date_part('month',ex.data) AS mes, sum(s.valor) as total_gasto " +
		"FROM beneficiario b, contrato c, servico s, servico_contrato sc, execucao_servico ex WHERE " +
		"c.numero=? AND " +
		"b.cpf=? AND " +
		"c.numero=sc.numero_contrato AND " +
		"c.cpf_beneficiario=sc.cpf_beneficiario AND " +
		"s.codigo=sc.codigo_servico AND " +
		"sc.numero_contrato=ex.numero_contrato AND " +
		"sc.cpf_beneficiario=ex.cpf_beneficiario AND " +
		"sc.codigo_servico=ex.codigo_servico AND " +
		"b.cpf=c.cpf_beneficiario " +
		"GROUP BY ano, mes, c.numero, cpf, c.data_validade " +
		"ORDER BY ano, mes";
		Statement stmt = dbAcesso.executarInstrucaoSQL(instrucaoSQL, numero, cpf);
		try {
			ResultSet rs = stmt.getResultSet();
			do {
				Vector linha = new Vector();
				rs.next();
				// Each row holds ano, mes and total_gasto in that order.
				linha.addElement(rs.getString("ano"));
				linha.addElement(rs.getString("mes"));
				linha.addElement(rs.getString("total_gasto"));
				contratos.addElement(linha);
			} while(rs.isLast() == false);
		} catch (SQLException se) {
			System.out.println("* Sem Serviços executados!.");
		}
		dbAcesso.fecharConecao();

		return (contratos);
	}

	/**
	* Classificação do valor das execuções referentes a cada contrato
	* tipo = TRUE -> total gasto <= 3 mensalidades - tipo = FALSE -> total gasto > 3 mensalidades
	*/
	public static Vector getClassificacao(Boolean tipo)
	{
		Vector					classificacao = new Vector();
		BDacesso				dbAcesso = new BDacesso();
		String					instrucaoSQL;
		// tipo is unboxed here, so a null Boolean throws NullPointerException; true builds "<="
		// and false builds ">".
		String					operacao = (tipo)?"<=":">";
		// HAVING compares each contract's summed service values with three times its monthly fee.
		// With a fee of 100, a total of 300 goes to the tipo=true list and 301 goes to the
		// tipo=false list. Contracts with no executions appear in neither list, because every
		// table is joined by equality. ORDER BY 1 sorts by cpf.
		instrucaoSQL = "SELECT b.cpf AS cpf, c.numero AS contrato, c.data_validade, " +
		"b.nome AS beneficiario, c.valor_mensalidade AS mensalidade, sum(s.valor) as total_gasto " +
		"FROM beneficiario b, contrato c, servico s, servico_contrato sc, execucao_servico ex WHERE " +
		"c.numero=sc.numero_contrato AND " +
		"c.cpf_beneficiario=sc.cpf_beneficiario AND " +
		"s.codigo=sc.codigo_servico AND " +
		"sc.numero_contrato=ex.numero_contrato AND " +
		"sc.cpf_beneficiario=ex.cpf_beneficiario AND " +
		"sc.codigo_servico=ex.codigo_servico AND " +
		"b.cpf=c.cpf_beneficiario " +
		"GROUP BY cpf, c.numero, c.data_validade, beneficiario, c.valor_mensalidade " +
		"HAVING sum(s.valor)" +
		operacao +
		"c.valor_mensalidade*3 " +
		"ORDER BY 1";
		Statement stmt = dbAcesso.executarInstrucaoSQL(instrucaoSQL);
		try {
			ResultSet rs = stmt.getResultSet();
			do {
				Vector linha = new Vector();
				rs.next();
				// Rows hold cpf, contrato, data_validade, beneficiario, mensalidade and
				// total_gasto in that order.
				linha.addElement(rs.getString("cpf"));
				linha.addElement(rs.getString("contrato"));
				linha.addElement(rs.getString("data_validade"));
				linha.addElement(rs.getString("beneficiario"));
				linha.addElement(rs.getString("mensalidade"));
				linha.addElement(rs.getString("total_gasto"));
				classificacao.addElement(linha);
			} while(rs.isLast() == false);
		} catch (SQLException se) {
			System.out.println("* Sem execuções realizadas até agora!.");
		}
		dbAcesso.fecharConecao();

		return (classificacao);
	}

	public String getNumero()
	{
		return (numero);
	}

	protected void setNumero(String numero)
	{
		this.numero = numero;
	}

	public String getCpfbeneficiario()
	{
		return (cpfbeneficiario);
	}

	protected void setCpfbeneficiario(String cpfbeneficiario)
	{
		this.cpfbeneficiario = cpfbeneficiario;
	}

	public String getDatavalidade()
	{
		return (datavalidade);
	}

	protected void setDatavalidade(String datavalidade)
	{
		this.datavalidade = datavalidade;
	}

	public String getValormensalidade()
	{
		return (valormensalidade);
	}

	protected void setValormensalidade(String valormensalidade)
	{
		this.valormensalidade = valormensalidade;
	}

	/**
	* Se o numero já estiver no banco (UPDATE)
	* Se não (INSERT)
	*/
	public void enviarAoBD()
	{
		BDacesso bdAcesso = new BDacesso();
		String instrucaoSQL;
		instrucaoSQL = "SELECT numero,cpf_beneficiario FROM contrato WHERE numero=?"
		+ " AND cpf_beneficiario=?";
		Statement stmt = bdAcesso.executarInstrucaoSQL(instrucaoSQL, numero, cpfbeneficiario);
		try {
			ResultSet rs = stmt.getResultSet();
			rs.next();
			// Exactly one row matching both numero and cpfbeneficiario leads to the update, and no
			// matching row leads to the insert.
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

	/** INSERT INTO contrato(numero,cpf_beneficiario,data_validade,valor_mensalidade)
	* VALUES(numero,cpf_beneficiario,datavalidade,valormensalidade)
	*/
	private void inserirNoBD()
	{
		BDacesso bdAcesso = new BDacesso();
		String instrucaoSQL;
		instrucaoSQL = "INSERT INTO contrato (numero,cpf_beneficiario,data_validade,valor_mensalidade)"
		+ " VALUES(?,?,?,?)";
		// The four values are passed in the column order of the INSERT.
		bdAcesso.executarInstrucaoSQL(instrucaoSQL, numero, cpfbeneficiario, datavalidade, valormensalidade);
		bdAcesso.fecharConecao();
	}

	/** UPDATE contrato SET data_validade=datavalidade, valor_mensalidade=valormensalidade
	* WHERE numero=numero AND cpf_beneficiario=cpf_beneficiario
	*/
	private void atualizarNoBD()
	{
		BDacesso bdAcesso = new BDacesso();
		String instrucaoSQL;
		instrucaoSQL = "UPDATE contrato SET data_validade=?,"
		+ "valor_mensalidade=? "
		+ "WHERE numero=?"
		+ " AND cpf_beneficiario=?";
		// The two new values come first for the SET clause, then numero and cpfbeneficiario for
		// the WHERE clause, matching the placeholder order.
		bdAcesso.executarInstrucaoSQL(instrucaoSQL, datavalidade, valormensalidade, numero, cpfbeneficiario);
		bdAcesso.fecharConecao();
	}
}
