/*
 * Saves one doctor-specialty link to especialidade_medico, keyed by cpfmedico together with
 * codigoespecialidade. enviarAoBD looks the pair up, then calls the private update when exactly
 * one row matches and the insert when none does. Each write runs on its own BDacesso connection
 * while the lookup connection is still open.
 */
package logic;

import db.BDacesso;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class Especialidademedico
{
	public String	cpfmedico;
	public String	codigoespecialidade;

	/**
	* Se o cpfmedico e codigoespecialidade já estiverem no banco (UPDATE)
	* Se não (INSERT)
	*/
	public void enviarAoBD()
	{
		BDacesso bdAcesso = new BDacesso();
		String instrucaoSQL;
		instrucaoSQL = "SELECT cpf_medico,codigo_especialidade FROM especialidade_medico" +
		" WHERE cpf_medico=?" +
		" AND codigo_especialidade=?";
		Statement stmt = bdAcesso.executarInstrucaoSQL(instrucaoSQL, cpfmedico, codigoespecialidade);
		try {
			ResultSet rs = stmt.getResultSet();
			rs.next();
			// A matching pair leaves the cursor on the last row, which selects the update.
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

	/** INSERT INTO especialidade_medico(cpf_medico,codigo_especialidade)
	* VALUES(cpfmedico,codigoespecialidade)
	*/
	private void inserirNoBD()
	{
		BDacesso bdAcesso = new BDacesso();
		String instrucaoSQL;
		instrucaoSQL = "INSERT INTO especialidade_medico (cpf_medico,codigo_especialidade)" +
		" VALUES(?,?)";
		bdAcesso.executarInstrucaoSQL(instrucaoSQL, cpfmedico, codigoespecialidade);
		bdAcesso.fecharConecao();
	}

	/** UPDATE especialidade_medico SET cpf_medico=cpfmedico,codigo_especialidade=codigoespecialidade
	* WHERE cpf_medico=cpfmedico AND codigo_especialidade=codigoespecialidade
	*/
	private void atualizarNoBD()
	{
		BDacesso bdAcesso = new BDacesso();
		String instrucaoSQL;
		instrucaoSQL = "UPDATE especialidade_medico SET "
		+ "cpf_medico=?,"
		+ "codigo_especialidade=? "
		+ "WHERE cpf_medico=?"
		+ " AND codigo_especialidade=?";
		// The SET values equal the WHERE values, so for an existing pair the row keeps the same
		// content, and only the insert path adds data.
		bdAcesso.executarInstrucaoSQL(instrucaoSQL, cpfmedico, codigoespecialidade, cpfmedico, codigoespecialidade);
		bdAcesso.fecharConecao();
	}
}
